/*
 * Shared constants. Most are preference key names used with Prefs, such as isLogin, which
 * LoginActivity reads and writes. The rest are values sent to the server and the server's base and
 * image URLs.
 */
package info.jaltaren.utils;

public class Constance {
    /**
     * This is the preference key under which the signed-in flag is stored, not the flag's value.
     */
    public static final String isLogin = "isLogin";
    public static final String Currnt_User_Id = "";
    /**
     * Sent unchanged as the device_token field of every login request.
     */
    public static final String device_token = "121";
    public static final String password = "YOUR_PASSWORD";
    public static final String Token = "Token";
    public static final String ImageUrl = "ImageUrl";
    public static final String UserId = "UserId";
    public static final String UserFName = "UserFName";
    public static final String UserLName = "UserLName";
    public static final String UserPassword = "UserPassword";
    public static final String UserEmail = "UserEmail";
    public static final String UserPhone = "UserPhone";
    public static final String UserGender = "UserGender";
    public static final String UserAddress = "UserAddress";
    public static final String City = "City";
    public static final String From = "From";
    public static final String To = "To";




    /**
     * The base URL already ends with the script name that each Retrofit call also posts to.
     */
    public static final String BASE_URL = "http://formportal.example/jaltaren/index_function.php";

    public static final String IMAGE_URL = "http://formportal.example/jaltaren/upimages/";
}
