/*
 * Declares the Retrofit calls the app makes to the form server. Every call posts to the same
 * script, and the "tag" value selects the action on the server; LoginActivity, for example, sends
 * "admin_login". Results come back wrapped in the matching Response_ model classes.
 */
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


    /**
     * Multipart upload: each text field travels as its own part named by the annotation key. The
     * file part carries its own name in the MultipartBody.Part, so it has no key here.
     */
    @Multipart
    @POST("index_function.php")
    Call<Response_upload_form> upload_form(
            @Part("tag") RequestBody tag,
            @Part("brnch") RequestBody brnch,
            @Part("frmno") RequestBody frmno,
            @Part("datee") RequestBody datee,
            @Part("name") RequestBody name,
            @Part("addr") RequestBody addr,
            @Part("bdate") RequestBody bdate,
            @Part("age") RequestBody age,
            @Part("emails") RequestBody emails,
            @Part("cntc_no") RequestBody cntc_no,
            @Part("whatsapp") RequestBody whatsapp,
            @Part("batch_time") RequestBody batch_time,
            @Part("evnt_details") RequestBody evnt_details,
            @Part("fees") RequestBody fees,
            @Part MultipartBody.Part file
            );


    @FormUrlEncoded
    @POST("index_function.php")
    Call<Response_send_msg_to_all> send_msg_to_all(
            @Field("tag") String tag,
            @Field("msg") String msg
    );

    /**
     * Form-encoded login; the user, pass and device_token fields come from LoginActivity's two
     * inputs and Constance.device_token.
     */
    @FormUrlEncoded
    @POST("index_function.php")
        Call<Response_get_login> get_login(
        @Field("tag") String tag,
        @Field("user") String user,
        @Field("pass") String pass,
        @Field("device_token") String token
);


    /**
     * Fetches form entries for the given id under the chosen tag.
     */
    @FormUrlEncoded
    @POST("index_function.php")
    Call<Response_get_Form_list> getFormList(
            @Field("tag") String tag,
            @Field("id") String id
    );


}
