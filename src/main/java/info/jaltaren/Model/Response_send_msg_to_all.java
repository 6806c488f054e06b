package info.jaltaren.Model;

import com.google.gson.annotations.SerializedName;

public class Response_send_msg_to_all {

    @SerializedName("success")
    private String success;
    @SerializedName("send_msg_to_all")
    private String send_msg_to_all;

    public String getSuccess() {
        return success;
    }

    public String getSend_msg_to_all() {
        return send_msg_to_all;
    }
}
