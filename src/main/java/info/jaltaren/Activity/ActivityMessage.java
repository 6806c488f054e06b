/*
 * Lets the user write a text and send it to everyone through the "send_msg_to_all" request. A
 * TextWatcher keeps a live character count. The submit card rejects empty text and asks for
 * confirmation, and only the confirmation's Ok button calls snd_msg. snd_msg shows a blocking
 * progress dialog and sends the text through Retrofit. On a "1" reply that carries a non-empty
 * message, it shows that server text in a dialog whose Ok leaves the screen.
 */
package info.jaltaren.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import info.jaltaren.Model.Response_send_msg_to_all;
import info.jaltaren.R;
import info.jaltaren.Retrofit.RetrofitClient;
import info.jaltaren.Retrofit.RetrofitInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMessage extends AppCompatActivity {

    Context context;
    TextView tvTitle;
    EditText et_msg;
    TextView  tv_chartr;
    CardView cv_submit;
    /**
     * Holds the last non-zero length. Clearing the field shows "0" in the label but leaves this
     * value as it was.
     */
    int countchar = 0;

    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        context=this;
        tvTitle=findViewById(R.id.tvTitle);
        et_msg=findViewById(R.id.et_msg);
        tv_chartr=findViewById(R.id.tv_chartr);
        cv_submit=findViewById(R.id.cv_submit);

        tvTitle.setText("Message");

        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (et_msg.getText().toString().length() > 0) {
                    // For example, "Hello" sets the count to 5 and the label to "5".
                    countchar = et_msg.getText().toString().length();
                    tv_chartr.setText(countchar + "");
                } else {
                    tv_chartr.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected; text made only of spaces still goes
                // through.
                if (et_msg.getText().toString().equals("")) {
                    Toast.makeText(context, "Enter Message", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is cancelable and has only a positive button, so backing out or
                    // tapping outside sends nothing.
                    new AlertDialog.Builder(context)
                            .setCancelable(true)
                            .setMessage("Are you sure to send Message To all?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    snd_msg();


                                }
                            }).show();

                }
            }
        });
    }

    /**
     * Reads et_msg at call time, so the text sent is whatever the field holds when Ok is pressed.
     */
    private void snd_msg() {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Plaease Wait..");
        dialog.show();

        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Response_send_msg_to_all> call = retrofitInterface.send_msg_to_all("send_msg_to_all", et_msg.getText().toString());
        call.enqueue(new Callback<Response_send_msg_to_all>() {
            @Override
            public void onResponse(Call<Response_send_msg_to_all> call, retrofit2.Response<Response_send_msg_to_all> response) {
                // The nested if below is the whole body of this one; the dismiss further down runs
                // for every response.
                if (response != null && response.body() != null)

                    if (response.body().getSuccess() != null
                            && response.body().getSuccess().equals("1")
                            && response.body().getSend_msg_to_all() != null
                            && !response.body().getSend_msg_to_all().equals("")) {

                        // The progress dialog is closed before the result dialog opens, so the two
                        // never stack.
                        dialog.dismiss();
                        // This dialog is not cancelable, so the user must press Ok, which leaves
                        // the screen through onBackPressed.
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setMessage(response.body().getSend_msg_to_all())
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        onBackPressed();

                                    }
                                }).show();

                    }


                // Runs for every response. A non-"1" code or an empty body ends here with the
                // dialog closed and no message shown; after a success this is a second dismiss.
                dialog.dismiss();


            }

            @Override
            public void onFailure(Call<Response_send_msg_to_all> call, Throwable t) {
                // A transport failure closes the dialog and keeps the screen open, so the text can
                // be sent again.
                dialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
