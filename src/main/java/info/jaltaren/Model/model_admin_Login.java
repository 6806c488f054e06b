package info.jaltaren.Model;

import com.google.gson.annotations.SerializedName;

public class model_admin_Login {

    @SerializedName("user")
    private String user;

    public String getUser() {
        return user;
    }
}
