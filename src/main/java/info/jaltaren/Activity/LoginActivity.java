/*
 * Signs an admin in, or skips sign-in when a saved flag says it already happened. On start it
 * checks the isLogin preference and jumps to FormActivity if it is set. Otherwise a button press
 * checks that both fields are filled, then posts the credentials with the "admin_login" tag
 * through Retrofit. The reply arrives asynchronously: only a success value of "1" stores the flag
 * and opens the form screen, and every outcome closes the blocking progress dialog.
 */
package info.jaltaren.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import info.jaltaren.Model.Response_get_login;
import info.jaltaren.Model.model_admin_Login;
import info.jaltaren.R;
import info.jaltaren.Retrofit.RetrofitClient;
import info.jaltaren.Retrofit.RetrofitInterface;
import info.jaltaren.utils.Constance;
import info.jaltaren.utils.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    Context context;
    EditText et_email, et_pass;
    ArrayList<model_admin_Login> arrayList;
    Button btn_login;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;


        // finish() does not end onCreate, so the view setup below still runs after the redirect is
        // started.
        if (Prefs.getPrefBoolean(context, Constance.isLogin, false)) {
            Intent intent = new Intent(context, FormActivity.class);
            startActivity(intent);
            finish();
        }

        et_email = findViewById(R.id.et_email);
        et_pass = findViewById(R.id.et_pass);
        btn_login = findViewById(R.id.btn_login);
        arrayList = new ArrayList<>();
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields only need to be non-empty; whitespace such as " " passes this check.
                if (!et_email.getText().toString().equals("") && !et_pass.getText().toString().equals("")) {
                    get_login();
                } else {
                    Toast.makeText(context, "Enter Username and password", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    private void get_login() {

        // The dialog cannot be cancelled by the user, so each callback path below must dismiss it
        // or the screen stays blocked.
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Plaease Wait..");
        dialog.show();

        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Response_get_login> call = retrofitInterface.get_login(
                "admin_login",
                et_email.getText().toString(),
                et_pass.getText().toString(),
                Constance.device_token
        );

        call.enqueue(new Callback<Response_get_login>() {
            @Override
            public void onResponse(Call<Response_get_login> call, Response<Response_get_login> response) {
                // Each null check guards the next dereference; a failed or unparsed reply leaves
                // body() null and falls through to the dismissal below with no message.
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess() != null) {
                            // Success is a string comparison, so only the exact value "1" counts;
                            // "0", "true" or null all fall through.
                            if (response.body().getSuccess().equals("1")) {
                                arrayList.clear();
                                arrayList.addAll(response.body().getAdmin_login());

                                // This flag is what the check in onCreate reads on the next launch
                                // to skip this screen.
                                Prefs.savebooleanPreferance(context, Constance.isLogin, true);
                                Intent intent = new Intent(context, FormActivity.class);
                                // CLEAR_TOP removes any FormActivity instance already above this
                                // one in the task before the new one starts.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                // Because the dialog is already dismissed here, the isShowing
                                // check below skips its second dismissal.
                                dialog.dismiss();
                            }
                        }
                    }
                }

                // rejected login: release the non-cancelable dialog
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Response_get_login> call, Throwable t) {
                // Network errors and reply conversion errors both land here, and both get the same
                // connection message.
                dialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
