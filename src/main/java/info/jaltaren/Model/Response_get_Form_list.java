package info.jaltaren.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response_get_Form_list {

    @SerializedName("success")
    private String success;
    @SerializedName("get_all_form")
    private ArrayList<model_form_list> get_all_form;

    public String getSuccess() {
        return success;
    }

    public ArrayList<model_form_list> getGet_all_form() {
        return get_all_form;
    }
}
