/*
 * Home screen with three entries. The new-form entry opens MainActivity directly, while the
 * history and message entries first go through a full-screen password popup built by opnPopup. The
 * popup's submit button compares the typed text with a fixed value in the code, then opens
 * ActivityFormList for "form" or ActivityMessage for "msg". popupWindow is kept as a field, so
 * calling opnPopup while it is showing dismisses it instead of opening a second one.
 */
package info.jaltaren.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import info.jaltaren.R;

public class FormActivity extends AppCompatActivity {
    Context context;

    TextView tvTitle;

    CardView cv_new_form, cv_histroy,cv_msg;
    PopupWindow popupWindow;
    WindowManager.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        context = this;

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Jaltaren");
        cv_new_form = findViewById(R.id.cv_new_form);
        cv_histroy = findViewById(R.id.cv_histroy);
        cv_msg = findViewById(R.id.cv_msg);

        // Empty placeholder, so that isShowing can be asked on the first opnPopup call.
        popupWindow = new PopupWindow();
        cv_new_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
            }
        });

        cv_histroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnPopup("form");
            }
        });
        cv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnPopup("msg");
            }
        });
    }

    /**
     * typ picks the destination. Any value other than "msg" leads to the form list.
     */
    public void opnPopup(String typ) {
        if (!popupWindow.isShowing()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            final View customView = inflater.inflate(R.layout.popup_pass, null, false);

            // Replaces the previous window on every open. MATCH_PARENT in both directions makes it
            // cover the screen.
            popupWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Focusable, so the password field inside can take keyboard input.
            popupWindow.setFocusable(true);

            final EditText et_pass=customView.findViewById(R.id.et_pass);
            CardView cv_submit=customView.findViewById(R.id.cv_submit);

            cv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input gets its own prompt before any comparison is made.
                    if(!et_pass.getText().toString().equals(""))
                    {
                        // The check is a plain string comparison done on the device, with no
                        // server call.
                        if(et_pass.getText().toString().equals("159")) {
                            if(typ.equals("msg")) {
                                Intent i = new Intent(context, ActivityMessage.class);
                                // The popup is dismissed before the next screen starts, so it is
                                // gone when the user comes back.
                                popupWindow.dismiss();
                                startActivity(i);
                            }else
                            {
                                Intent i = new Intent(context, ActivityFormList.class);
                                popupWindow.dismiss();
                                startActivity(i);
                            }

                        }else
                        {
                            Toast.makeText(context, "Wrong Password", Toast.LENGTH_SHORT).show();
                        }
                    }else
                    {
                        Toast.makeText(context, "Enter Password", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Touches outside the popup do not dismiss it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        } else {
            // A second call while the popup is showing closes it instead of opening another.
            popupWindow.dismiss();
        }
    }
}
