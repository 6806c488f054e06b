/*
 * Lists submitted forms page by page and filters them on the device. The first page comes from
 * get_formList through Retrofit behind a progress dialog. Later pages come from
 * loadNextDataFromApi through a Volley POST with the same "get_all_form" tag, started when
 * EndlessRecyclerOnScrollListener reports the end of the list. Both paths share arrayList, lastId
 * and success. lastId carries the uid of the last loaded record as the cursor for the next
 * request, and success decides whether scrolling asks for more. Typing, the keyboard search key
 * and the search icon all pass the query to AdapterFromList.filter.
 */
package info.jaltaren.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.jaltaren.Adapter.AdapterFromList;
import info.jaltaren.Model.Response_get_Form_list;
import info.jaltaren.Model.model_form_list;
import info.jaltaren.R;
import info.jaltaren.Retrofit.RetrofitClient;
import info.jaltaren.Retrofit.RetrofitInterface;
import info.jaltaren.utils.AlertDialogBox;
import info.jaltaren.utils.EndlessRecyclerOnScrollListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityFormList extends AppCompatActivity {

    Context context;
    TextView tvTitle;
    LinearLayout ll_newForm;
    RecyclerView rv_list;
    ArrayList<model_form_list> arrayList;
    AdapterFromList adapterFromList;
    ProgressDialog dialog;
    /**
     * Last "success" value from the server. "1" lets scrolling fetch another page, and any other
     * value stops paging.
     */
    String success;
    /**
     * Created on the first page request made through Volley and reused after that.
     */
    RequestQueue requestQueue;

    AutoCompleteTextView etSearch;
    ImageView iv_search;

    /**
     * Sent as "id" for the first page. Each load then replaces it with the uid of the last record
     * in arrayList.
     */
    String lastId = "99999";
    /**
     * Holds the query from the last search-key press or icon tap. Live typing filters straight
     * from the field and does not update it.
     */
    String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_list);
        context = this;
        tvTitle = findViewById(R.id.tvTitle);
        ll_newForm = findViewById(R.id.ll_newForm);
        rv_list = findViewById(R.id.rv_list);
        etSearch = findViewById(R.id.etSearch);
        iv_search = findViewById(R.id.iv_search);

        tvTitle.setText("Form List");

        // This one list instance is handed to AdapterFromList. The first-page load refills it and
        // each later page appends to it.
        arrayList = new ArrayList<>();
        arrayList.clear();
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rv_list.setLayoutManager(lm);
        ll_newForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MainActivity.class);
                startActivity(i);
            }
        });
        rv_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(lm) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                // Paging goes on only while the last response reported "1", so one page with any
                // other code stops all further requests.
                if (success.equals("1")) {
                    loadNextDataFromApi();
                }
            }
        });
        // The first page is requested once here; every later page comes only from scrolling.
        get_formList();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etSearch.getText().toString().length() > 0) {
                    // Sets the window's soft input state to hidden as soon as the field holds any
                    // text.
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                // Filtering is skipped until a page load has created the adapter.
                if (adapterFromList != null) {
                    if (charSequence.length() > 0) {
                        adapterFromList.filter(String.valueOf(charSequence));
                    } else {
                        adapterFromList.filter("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a filter. Other editor actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = etSearch.getText().toString();
                    if (adapterFromList != null) {
                        if (search.length() > 0) {
                            adapterFromList.filter(search);
                        } else {
                            adapterFromList.filter("");
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search = etSearch.getText().toString();
                if (adapterFromList != null) {
                    if (search.length() > 0) {
                        adapterFromList.filter(search);
                    } else {
                        adapterFromList.filter("");
                    }
                }
            }
        });
    }

    /**
     * Fetches the page after lastId and merges it in. On "1" the parsed records are appended to
     * arrayList and lastId moves to the new tail's uid. The adapter then gets just the new page
     * through addPage, together with the current search text, or is created if none exists yet.
     * Any other code stops paging and shows the server's "message".
     */
    public void loadNextDataFromApi() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://forms.example/jaltaren/index_function.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {


                            JSONObject jsonObject = new JSONObject(response);
                            // Stored before the branch, so a non-"1" code disables paging for the
                            // next scroll.
                            success = jsonObject.getString("success");
                            if (jsonObject.getString("success").equals("1")) {
                                Gson gson = new Gson();
                                JSONArray jsonArray = jsonObject.getJSONArray("get_all_form");
                                Type listType = new TypeToken<ArrayList<model_form_list>>() {
                                }.getType();
                                ArrayList<model_form_list> arr = gson.fromJson(jsonArray.toString(), listType);
                                arrayList.addAll(arr);

                                // Tests the whole list, not the new page. For example, with 20
                                // records loaded and an empty new page the size is still 20,
                                // lastId stays on the same tail uid, and addPage gets an empty
                                // list.
                                if (arrayList.size() != 0) {
                                    lastId = arrayList.get(arrayList.size() - 1).getUid();
                                    if (adapterFromList != null) {
                                        adapterFromList.addPage(arr, etSearch.getText());
                                    } else {
                                        adapterFromList = new AdapterFromList(context, arrayList);
                                        rv_list.setAdapter(adapterFromList);
                                    }
                                } else {
                                    // Reached only when both the earlier list and the new page are
                                    // empty.
                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                success = jsonObject.getString("success");


                                AlertDialogBox.AlertMessage(context, jsonObject.getString("message"));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any parse failure lands here. Fields set before the failing step,
                            // such as success, keep their new values.
                            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end here; success and lastId are left unchanged.
                Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these map entries as form-encoded fields in the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "get_all_form");
                // getParams runs when Volley builds the body, so the lastId current at that moment
                // is sent.
                params.put("id", lastId);
                return params;
            }


        };

        // The queue is created lazily, and the same queue serves every later page.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the first page with Retrofit, replaces arrayList's contents and attaches a fresh
     * adapter. The progress dialog cannot be cancelled by the user, so every response path
     * dismisses it.
     */
    private void get_formList() {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage("Plaease Wait..");
        dialog.show();

        RetrofitInterface retrofitInterface = RetrofitClient.getClient().create(RetrofitInterface.class);
        // Uses the same tag and cursor as the Volley path. On this first call lastId still holds
        // its initial value.
        Call<Response_get_Form_list> call = retrofitInterface.getFormList("get_all_form", lastId);
        call.enqueue(new Callback<Response_get_Form_list>() {
            @Override
            public void onResponse(Call<Response_get_Form_list> call, retrofit2.Response<Response_get_Form_list> response) {
                // The nested if below is this if's whole body, so the isShowing check after it
                // runs for every response.
                if (response != null && response.body() != null)
                    if (response.body().getSuccess() != null && response.body().getSuccess().equals("1")) {
                        success = response.body().getSuccess();
                        // Clearing first makes this load a full refresh rather than an append.
                        arrayList.clear();
                        arrayList.addAll(response.body().getGet_all_form());

                        if (arrayList.size() != 0) {
                            // Moves the cursor to the tail's uid so the first scroll-triggered
                            // request asks for the records after it.
                            lastId = arrayList.get(arrayList.size() - 1).getUid();
                        }

                        adapterFromList = new AdapterFromList(context, arrayList);
                        rv_list.setAdapter(adapterFromList);

                        // Once dismissed here, the isShowing check below does nothing.
                        dialog.dismiss();

                    }

                // no form yet: release the non-cancelable dialog
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Response_get_Form_list> call, Throwable t) {
                // A transport failure also releases the blocking dialog before showing the
                // message.
                dialog.dismiss();
                Toast.makeText(context, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
