package info.jaltaren.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import info.jaltaren.Model.Response_upload_form;
import info.jaltaren.R;
import info.jaltaren.Retrofit.RetrofitClient;
import info.jaltaren.Retrofit.RetrofitInterface;
import info.jaltaren.utils.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    static final int PICK_IMAGE = 1;

    Context context;
    TextView tvTitle;
    EditText et_brnch, et_frmno, et_datee, et_name, et_addr, et_bdate, et_age, et_emails, et_cntc_no, et_whatsapp,
            et_batch_time, et_evnt_details, et_fees;
    ImageView iv_photo;
    Button btn_photo, btn_submit;
    File photo;
    Progress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        tvTitle = findViewById(R.id.tvTitle);
        et_brnch = findViewById(R.id.et_brnch);
        et_frmno = findViewById(R.id.et_frmno);
        et_datee = findViewById(R.id.et_datee);
        et_name = findViewById(R.id.et_name);
        et_addr = findViewById(R.id.et_addr);
        et_bdate = findViewById(R.id.et_bdate);
        et_age = findViewById(R.id.et_age);
        et_emails = findViewById(R.id.et_emails);
        et_cntc_no = findViewById(R.id.et_cntc_no);
        et_whatsapp = findViewById(R.id.et_whatsapp);
        et_batch_time = findViewById(R.id.et_batch_time);
        et_evnt_details = findViewById(R.id.et_evnt_details);
        et_fees = findViewById(R.id.et_fees);
        iv_photo = findViewById(R.id.iv_photo);
        btn_photo = findViewById(R.id.btn_photo);
        btn_submit = findViewById(R.id.btn_submit);

        tvTitle.setText("New Form");
        progress = new Progress(context);

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_name.getText().toString().equals("")) {
                    upload_form();
                } else {
                    Toast.makeText(context, "Enter Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // a copy in the cache folder, sent as the form's photo
                File file = File.createTempFile("photo", ".jpg", getCacheDir());
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                photo = file;
                iv_photo.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            } catch (IOException e) {
                Toast.makeText(context, "Could not read the photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private RequestBody text(EditText editText) {
        return text(editText.getText().toString());
    }

    private void upload_form() {
        progress.show();

        MultipartBody.Part img = null;
        if (photo != null) {
            img = MultipartBody.Part.createFormData("img", photo.getName(), RequestBody.create(MediaType.parse("image/*"), photo));
        }

        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        Call<Response_upload_form> call = retrofitInterface.upload_form(text("upload_form"),
                text(et_brnch), text(et_frmno), text(et_datee), text(et_name), text(et_addr), text(et_bdate),
                text(et_age), text(et_emails), text(et_cntc_no), text(et_whatsapp), text(et_batch_time),
                text(et_evnt_details), text(et_fees), img);

        call.enqueue(new Callback<Response_upload_form>() {
            @Override
            public void onResponse(Call<Response_upload_form> call, Response<Response_upload_form> response) {
                progress.hide();
                if (response.body() != null && "1".equals(response.body().getSuccess())) {
                    Toast.makeText(context, response.body().getUpload_form(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Response_upload_form> call, Throwable t) {
                progress.hide();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
