/*
 * Logs a user in either with email and password or through Facebook, then stores the profile in
 * the "CinecittaDue" shared preferences. Both paths end in a LoginTask whose result comes back to
 * onTaskComplete_Login. The Facebook path first runs a Graph "me" request for name and email. If
 * the server does not know that user, it registers them with an Ion GET and saves the new profile
 * in addNewUser. The fields email, username and socialId carry values between these asynchronous
 * steps, and dialog request codes link MessageDialog clicks back to onPositiveButtonClicked.
 */
package it.tsc.cinecitta2.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.Crypto;
import com.selmevia.cinecitta2.utils.GenericUtils;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.registration.FragmentRegistration;
import it.tsc.cinecitta2.retrivepassword.FragmentRetrivePassword;
import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFacebookLogin extends BaseFragment implements MessageDialog.ISimpleDialogListener, LoginListener {
    private static String TAG = "FragmentFacebookLogin";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor sharedPreferencesEditor;
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private Button registrazioneTextView;
    private Button password_dimenticata;
    private View root;
    private Button submit;
    private EditText login_email;
    private EditText login_password;
    private String appVersion;
    public boolean loginPress;
    /**
     * Facebook display name, filled by the Graph callback and sent as the nickname when a profile
     * is created.
     */
    private String username = "";
    /**
     * Facebook user id from the last successful Facebook login; sent as the auth id to LoginTask
     * and stored under "socialid" for new users.
     */
    protected String socialId;
    /**
     * email holds the plain address while typed, then its encrypted form once a login starts;
     * later steps store and send that encrypted value.
     */
    private String email,password;
    private LoginTask loginTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SDK is initialised before the LoginButton is inflated and the CallbackManager
        // created.
        FacebookSdk.sdkInitialize(getActivity());
        root = inflater.inflate(R.layout.login_facebook_fragment, container, false);
        // Receives the login results that onActivityResult forwards.
        callbackManager = CallbackManager.Factory.create();
        loginButton = (LoginButton) root.findViewById(R.id.login_button);
        // Read permissions requested from Facebook when the login button is pressed.
        List<String> permission = new ArrayList<String>();
        permission.add("user_friends");
        permission.add("email");
        permission.add("public_profile");
        permission.add("user_photos");

        login_email = (EditText) root.findViewById(R.id.userEditText);
        login_password = (EditText) root.findViewById(R.id.pwdEditText);
        password_dimenticata = (Button) root.findViewById(R.id.password_dimenticata);
        submit = (Button) root.findViewById(R.id.enterTextView);
        registrazioneTextView = (Button) root.findViewById(R.id.registrazioneTextView);
        loginButton.setReadPermissions(permission);
        // Binding the button to this fragment routes the Facebook login result to this fragment's
        // onActivityResult.
        loginButton.setFragment(this);
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Kept for the login below and for any later registration of this Facebook user.
                socialId = loginResult.getAccessToken().getUserId();
                Log.d(TAG, "user id: " + loginResult.getAccessToken().getUserId());
                Log.d(TAG, "access token2: " + AccessToken.getCurrentAccessToken());
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // The callback's object argument is not used; the JSON comes from
                                // the response, and when it is null no login starts.
                                JSONObject json = response.getJSONObject();
                                if (json != null) {
                                    try {
                                        username = json.getString("name");
                                        Crypto crypto = new Crypto();
                                        // The address is encrypted before being stored and sent; a
                                        // missing "email" field throws JSONException, which is
                                        // only printed, so no login runs.
                                        email = crypto.encrypt(json.getString("email"), false);

                                        Log.d(TAG, "CHIAMATO TASK GIUSTO ");
                                        // Saved at once, before the server confirms the login.
                                        sharedPreferencesEditor.putString("userEmail", email).commit();
                                        // Facebook users log in with the literal password
                                        // "password" plus their social id; the true flag makes a
                                        // USER_NOT_FOUND answer lead to registration.
                                        loginTask = new LoginTask(FragmentFacebookLogin.this, email, "password", sharedPreferences.getString("notificationToken", null), socialId, true);
                                        loginTask.execute();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Only these fields come back from the Graph call; name and email are the ones
                // read above.
                parameters.putString("fields", "id,name,link,email,picture");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "cancel ");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d(TAG, "error");
                exception.printStackTrace();
            }
        });
        // Set after the callbacks are registered; they fire only after onCreateView returns, so
        // the preferences exist by then.
        sharedPreferences = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
        sharedPreferencesEditor = sharedPreferences.edit();

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Typed values are trimmed; veryfyAndStartLogin then checks and encrypts them.
                email = login_email.getText().toString().trim();
                password = login_password.getText().toString().trim();
                veryfyAndStartLogin(password);
                closeKeyboard();
            }


        });

        registrazioneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragmentRegistration = Fragment.instantiate(getActivity(), FragmentRegistration.class.getName());
                // The registration screen is added in its own container with a back-stack entry.
                FragmentHelper.add(getActivity().getSupportFragmentManager(), fragmentRegistration, R.id.registration_frame_container, true, FragmentHelper.ANIMATION_PUSH);
                closeKeyboard();

            }
        });

        password_dimenticata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Fragment fragmentRetrive = Fragment.instantiate(getActivity(),
                        FragmentRetrivePassword.class.getName(), bundle);
                FragmentHelper.add(getActivity().getSupportFragmentManager(), fragmentRetrive,
                        R.id.content_frame, true, FragmentHelper.ANIMATION_PUSH);


            }
        });

        return root;
    }


    /**
     * Hides the soft keyboard whichever of the two fields has focus.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(login_email.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(login_password.getWindowToken(), 0);
    }

    /**
     * Checks the form in a fixed order (empty email, malformed email, empty password, password
     * rule, then network) and shows a stop dialog for the first check that fails. Only when all
     * pass is a progress dialog shown and a LoginTask started with encrypted email and password
     * and no social id. Without a network, a warning is shown and loginTask is cleared.
     */
    protected void veryfyAndStartLogin(String password) {
        if (TextUtils.isEmpty(email)) {
            MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_stop), getActivity().getResources().getString(R.string.profile_login_email_is_empty), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
        } else if (!GenericUtils.validateMail(email)) {
            MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_stop), getActivity().getResources().getString(R.string.profile_login_email_not_valid), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
        } else if (TextUtils.isEmpty(password)) {
            MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_stop), getActivity().getResources().getString(R.string.profile_login_password_is_empty), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
        } else if (!GenericUtils.validatePassword(password)) {
            MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_stop), getActivity().getResources().getString(R.string.profile_login_password_is_not_valid), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
        } else if (GenericUtils.isNetworkAvailable(getActivity())) {
            //SHOW PROGRESS DIALOG
            this.showProgressDialog();
            //LAUNCH WEBSERVICE
            Crypto crypto = new Crypto();
            // If encryption throws, the task still runs: a failure on the password leaves pass
            // empty and email plain, and a failure on the email leaves only the email plain.
            String pass = "";
            try {
                pass = crypto.encrypt(password, false);
                email = crypto.encrypt(email, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d(TAG, "CHIAMATO TASK Errato ");
            loginTask = new LoginTask(FragmentFacebookLogin.this, email, pass, sharedPreferences.getString("notificationToken", null), null, false);
            loginTask.execute();
        } else {
            loginTask = null;
            MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_attenzione), getActivity().getResources().getString(R.string.profile_login_error_connection), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_WARNING);
        }
    }


    /**
     * Only request code 2, the login-success dialog, acts here. It refreshes MainActivity's user
     * state from whether "userEmail" is set, pops the back stack and removes this fragment. Any
     * exception, such as a host that is not MainActivity, is swallowed.
     */
    @Override
    public void onPositiveButtonClicked(int requestcode) {
        try {

            if (requestcode == 2 && getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                boolean isLoggedIn = !sharedPreferences.getString("userEmail", "").equals("");
                ((MainActivity)getActivity()).updateUser(isLoggedIn);
                FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(),getActivity());

                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            }
        }catch (Exception e){}
    }


    @Override
    public void onNegativeButtonClicked(int requestcode) {
    }


    @Override
    public void onTaskComplete_Login(Integer esito, LoginResponse loginResponse, boolean facebook) {

        // The progress dialog is dismissed for every result, before the early return below.
        this.dismissProgressDialog();
        // Left while the request ran: a successful login is still stored, nothing is shown.
        if (!isAdded() && esito != ApplicationCode.SUCCESS) {
            return;
        }
        Log.d(TAG, "task login complete esito: " + esito + " facebook: " + facebook);
        // CANCELLED and any other code not listed show nothing.
        switch (esito) {
            case ApplicationCode.SUCCESS:// User authenticated
                // The server's email is stored; if the server returns none, the locally held
                // encrypted email replaces it.
                sharedPreferencesEditor.putString("userEmail", loginResponse.getEmail());
                // updateUser runs inside the try, so a host that is not MainActivity, or a
                // detached fragment, only skips the refresh.
                try {
                    if(TextUtils.isEmpty(loginResponse.getEmail())) sharedPreferencesEditor.putString("userEmail", email);
                     ((MainActivity) getActivity()).updateUser(true);
                }catch (Exception e) {

                }
                sharedPreferencesEditor.putString("userNickname", loginResponse.getNickname());
                // An empty telephone is stored as null, not as an empty string.
                sharedPreferencesEditor.putString("userTelephone", TextUtils.isEmpty(loginResponse.getTelephone()) ? null : loginResponse.getTelephone());
                sharedPreferencesEditor.putString("chatName", loginResponse.getChatUser());
                sharedPreferencesEditor.putString("chatPassword", loginResponse.getChatPassword());
                // All values are written in one synchronous commit.
                sharedPreferencesEditor.commit();
                // If the fragment has left, the data is still saved but no dialog appears; request
                // code 2 makes the OK press close this screen.
                if (getActivity() != null && loginResponse != null)
                    MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_success), getActivity().getResources().getString(R.string.profile_login_success), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 2, this, MessageDialog.MESSAGE_TYPE_SUCCESS);
                break;
            case ApplicationCode.FAILURE:// CHIAMATO QUANDO USER O PASSWORD ERRATI
                MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_errore), getActivity().getResources().getString(R.string.profile_login_error_wrong_email), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_ERROR);
                break;
            case ApplicationCode.USER_NOT_FOUND:// user not existing
                try {
                    appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!facebook) {   // if facebook it's true, user doesn't have a password
                    MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_stop), getActivity().getResources().getString(R.string.profile_login_error_wrong_email), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
                } else {
                    // Only LoginTask's USER_NOT_FOUND result carries facebook as true, so this
                    // branch runs only after a Facebook login.
                    sharedPreferencesEditor.putString("socialid", socialId);
                    sharedPreferencesEditor.commit();
                    // Arguments map to createNewUser's parameters: app version "2.1", system
                    // "Android", the app name, an empty password, the social id, empty telephone,
                    // birthday, gender and media server, and language "IT".
                    createNewUser(email, username, "2.1", "Android", "CinecittaDue", "", socialId, "", "", "", "IT", "");
                }
                break;
            case ApplicationCode.WRONG_PASSWORD:// Wrong password
                MessageDialog.show(getActivity(), getActivity().getResources().getString(R.string.dialog_title_stop), getActivity().getResources().getString(R.string.profile_login_error_wrong_password), getActivity().getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without this forwarding, the Facebook callback registered in onCreateView would not
        // receive the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the profile-creation query by appending each parameter under a short key to
     * CREATE_PROFILE_URL and sends it as an Ion GET. When a reply arrives, the result code is read
     * from its "q" member; a failed connection is only logged.
     */
    private void createNewUser(String mail, String nickname, String appVersion, String sysop, String appName, String password, String socialId, String telephone, String birthday, String gender, String languageCode, String mediaserver)
    {
        Crypto crypto = new Crypto();
        String compileRequest = null;
        try {
            // Mail, nickname and system are URL-encoded, password and telephone are encrypted even
            // when empty, and the other values go in as given; mail here is the already encrypted
            // email field.
            compileRequest = "&q=" + Uri.encode(mail) + "&w=" + Uri.encode(nickname) + "&e=" + appVersion + "&t=" + Uri.encode(sysop) + "&y=" + appName + "&u=" + crypto.encrypt(password, false) + "&i=" + socialId + "&o=" + crypto.encrypt(telephone, false) + "&p=" + birthday + "&a=" + gender + "&s=" + languageCode + "&d=" + mediaserver;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Builders.Any.B ionResponse = Ion.with(getActivity()).load("GET", HttpService.CREATE_PROFILE_URL + compileRequest);
        ionResponse.setLogging(TAG, Log.VERBOSE);

        // Runs once the request completes; the fields it reads, email and username, hold whatever
        // values they have at that moment.
        ionResponse.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e == null) {//SUCCESS CONN
                    Log.d(TAG, "e==null");
                    // A JSON string's toString keeps its quotes, so they are stripped: the text
                    // "abc", quotes included, becomes abc.
                    String resultCode = result.get("q").toString().replaceAll("\"", "");
                    Log.d(TAG, "result q=" + resultCode);
                    int esito;

                    if (ErrorCode.SUCCESS.equals(resultCode.replaceAll("\"", ""))) {
                        esito = ApplicationCode.SUCCESS; //User added
                    } else if (ErrorCode.USER_ALREADY_EXISTS.equals(resultCode)) {
                        esito = ApplicationCode.USER_ALREADY_EXISTS; //ERRORE Mail in uso
                    } else {
                        esito = ApplicationCode.FAILURE; //ERRORE GENERICO
                    }
                    // When the server says the user already exists, nothing is saved or shown.
                    // Every other result goes to addNewUser with the fields email and username,
                    // not this method's arguments.
                    if (!resultCode.equals(ErrorCode.USER_ALREADY_EXISTS)) addNewUser(esito, email, username);
                } else {
                    e.printStackTrace();
                    Log.d(TAG, "errore");
                }
            }
        });
    }


    /**
     * Records the outcome of profile creation. On success it stores email and nickname, shows a
     * success dialog with request code 4 (which onPositiveButtonClicked does not act on) and
     * refreshes MainActivity. Other codes show a warning or error dialog.
     */
    private void addNewUser(int esito, String mail, String nickname)   //saves on shared preferences
    {
        Log.d(TAG, "esito void: " + esito);
        switch (esito) {
            case ApplicationCode.SUCCESS:   // User added
                try {
                    sharedPreferencesEditor.putString("userEmail", mail);
                    sharedPreferencesEditor.putString("userNickname", nickname);
                    sharedPreferencesEditor.commit();
                    // If the dialog or the MainActivity update throws, the preferences are already
                    // committed but the error dialog below is shown.
                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_success), getResources().getString(R.string.dialog_profile_registration_success), getResources().getString(R.string.dialog_btn_ok), null, 4, this, MessageDialog.MESSAGE_TYPE_SUCCESS);
                    ((MainActivity) getActivity()).updateUser(true);
                } catch (Exception e) {
                    MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), getResources().getString(R.string.dialog_profile_generic_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_ERROR);
                }

                break;
            case ApplicationCode.USER_ALREADY_EXISTS:   // User already exists
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione), getResources().getString(R.string.dialog_profile_user_alredy_exist), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_WARNING);
                break;
            default:
                MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), getResources().getString(R.string.dialog_profile_generic_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_ERROR);

                break;
        }
    }


}
