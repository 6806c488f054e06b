package info.jaltaren.Retrofit;

import info.jaltaren.Model.Response_get_Form_list;
import info.jaltaren.Model.Response_get_login;
import info.jaltaren.Model.Response_send_msg_to_all;
import info.jaltaren.Model.Response_upload_form;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitInterface {


    @Multipart
    @POST("index_function.php")
    Call<Response_upload_form> upload_form(
            @Part("tag") RequestBody param1,
            @Part("brnch") RequestBody param2,
            @Part("frmno") RequestBody param3,
            @Part("datee") RequestBody param4,
            @Part("name") RequestBody param5,
            @Part("addr") RequestBody param6,
            @Part("bdate") RequestBody param7,
            @Part("age") RequestBody param8,
            @Part("emails") RequestBody param9,
            @Part("cntc_no") RequestBody param10,
            @Part("whatsapp") RequestBody param11,
            @Part("batch_time") RequestBody param12,
            @Part("evnt_details") RequestBody param13,
            @Part("fees") RequestBody param14,
            @Part MultipartBody.Part file
            );


    @FormUrlEncoded
    @POST("index_function.php")
    Call<Response_send_msg_to_all> send_msg_to_all(
            @Field("tag") String tag,
            @Field("msg") String msg
    );

    @FormUrlEncoded
    @POST("index_function.php")
        Call<Response_get_login> get_login(
        @Field("tag") String tag,
        @Field("user") String user,
        @Field("pass") String pass,
        @Field("device_token") String token
);


    @FormUrlEncoded
    @POST("index_function.php")
    Call<Response_get_Form_list> getFormList(
            @Field("tag") String tag,
            @Field("id") String id
    );


}
