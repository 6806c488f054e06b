package info.jaltaren.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response_get_login {

    @SerializedName("success")
    private String success;
    @SerializedName("admin_login")
    private ArrayList<model_admin_Login> admin_login;

    public String getSuccess() {
        return success;
    }

    public ArrayList<model_admin_Login> getAdmin_login() {
        return admin_login;
    }
}
