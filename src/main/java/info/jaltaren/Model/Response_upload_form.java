package info.jaltaren.Model;

import com.google.gson.annotations.SerializedName;

public class Response_upload_form {

    @SerializedName("success")
    private String success;
    @SerializedName("upload_form")
    private String upload_form;

    public String getSuccess() {
        return success;
    }

    public String getUpload_form() {
        return upload_form;
    }
}
