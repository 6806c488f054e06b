package info.jaltaren.Retrofit;

import info.jaltaren.utils.Constance;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Retrofit takes the folder of the script; the interface names index_function.php itself
            String baseUrl = Constance.BASE_URL.substring(0, Constance.BASE_URL.lastIndexOf('/') + 1);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
