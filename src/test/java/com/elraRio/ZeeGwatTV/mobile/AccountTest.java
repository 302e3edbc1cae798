/*
 * Drives the sign-up, sign-in and profile-editing screens under Robolectric against the shared
 * backend, checking what the app stores on the device and what the backend records. Each test
 * opens a screen, types into fields through small helpers, clicks buttons and then waits on the
 * main looper for replies that arrive from other threads. Picture tests register a media provider
 * before each test and compare the centre colour of the served picture with the colour handed in,
 * allowing for JPEG loss. Tests that take the network down put the app back on the backend
 * themselves before going on.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P004_Home.C004_HomePage;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Loginfacebook;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.C009_Register;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.DataFromFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Runs before every test so picker results and MediaStore inserts reach FakeMediaStore.
     */
    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Replaces the field's whole text; the view must be an EditText or the cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Grants the read permission on the application shadow; tests call it before or after opening
     * a screen to choose which path the screen takes.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Month is zero-based as in DatePickerDialog, so (1995, 0, 31) shows 1995-01-31; the positive
     * button applies the date and idleFor lets the click's callbacks run.
     */
    private static void chooseBirthday(C009_Register register, int year, int month, int day) {
        register.findViewById(R.id.otv009Birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    /**
     * Fills every field the register screen checks, with a valid ten-digit mobile and a fixed
     * password, leaving only the e-mail to vary so each test registers a fresh account.
     */
    private static void fillIn(C009_Register register, String email) {
        chooseBirthday(register, 1995, 0, 31);
        assertEquals("1995-01-31", ((TextView) register.findViewById(R.id.otv009Birthday)).getText().toString());
        register.findViewById(R.id.ord009Female).performClick();
        type(register, R.id.oet009Fristname, "Mali");
        type(register, R.id.oet009Lastname, "Sukjai");
        type(register, R.id.oet009Mobile, "0891234567");
        type(register, R.id.oet009Email, email);
        type(register, R.id.oet009Password, "secret-1");
    }

    /** The colour in the middle of the picture the backend serves for the signed-in user. */
    private static int servedPictureColour() throws Exception {
        // Reads the picture address from the login saved on the device, so it must run only after
        // sign-in has stored one; with no login this throws.
        String picture = DataFromFile.C_GETtStatusLogin(app()).getImgProfile();
        HttpURLConnection get = (HttpURLConnection) new URL(picture).openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // The centre pixel keeps away from the edges, where scaling and compression blur the
            // colour most.
            return served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        }
    }

    /** JPEG keeps colours only nearly. */
    private static void assertNearly(int expected, int actual) {
        // Compares the blue, green and red bytes in turn (shifts 0, 8, 16) and skips alpha; each
        // may differ by 12, so an expected red byte of 0xE5 (229) passes against 0xDD (221) but
        // fails against 0xD8 (216).
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 12);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerWithEmailSendsThePickedPictureAndSignsIn() throws Exception {
        // Storage is granted before the screen opens so the picture button can start the picker.
        grantStorage();
        C009_Loginfacebook login = Robolectric.buildActivity(C009_Loginfacebook.class).setup().get();
        login.findViewById(R.id.otv009RegisterEmail).performClick();
        C009_Register register = follow(C009_Register.class).get();

        register.findViewById(R.id.oiv009ImageProfile).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap picked = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xFFE53935);
        // The picture comes back as a bitmap in the data extra; the next test covers a result that
        // carries only a URI.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));

        fillIn(register, "mali@example.com");
        register.findViewById(R.id.otv009RegisterEmail).performClick();

        // Registration answers on another thread, so the test polls until a login is saved on the
        // device.
        waitFor("stored login", () -> DataFromFile.C_GETtStatusLogin(app()) != null);
        assertEquals("Mali Sukjai", DataFromFile.C_GETtStatusLogin(app()).name);
        assertEquals("female", server.user("mali@example.com").get("gender"));
        // Shows that the picked bitmap, not the default avatar, reached the backend and is what it
        // serves back.
        assertNearly(0xFFE53935, servedPictureColour());
        assertTrue(register.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickerThatHandsBackOnlyTheUriStillSendsThatPicture() throws Exception {
        grantStorage();
        C009_Register register = Robolectric.buildActivity(C009_Register.class).setup().get();
        register.findViewById(R.id.oiv009ImageProfile).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        Bitmap picked = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(0xFF1E88E5);
        // insertImage goes through FakeMediaStore, which hands out a numbered URI and keeps the
        // compressed picture in a file, so the screen must read the picture back through that URI.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(app().getContentResolver(), picked, "picked", null));
        // Only setData is filled; no data extra is present.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        fillIn(register, "mali.uri@example.com");
        register.findViewById(R.id.otv009RegisterEmail).performClick();
        waitFor("stored login", () -> DataFromFile.C_GETtStatusLogin(app()) != null);
        assertNearly(0xFF1E88E5, servedPictureColour());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storageGrantedAfterOpeningRegisterStillUploadsTheDefaultAvatar() throws Exception {
        // The permission is granted only after the screen is set up, so the screen must still see
        // it at save time and upload the default picture.
        C009_Register register = Robolectric.buildActivity(C009_Register.class).setup().get();
        grantStorage();
        fillIn(register, "mali.default@example.com");
        register.findViewById(R.id.otv009RegisterEmail).performClick();

        waitFor("stored login", () -> DataFromFile.C_GETtStatusLogin(app()) != null);
        Bitmap avatar = BitmapFactory.decodeResource(app().getResources(), R.drawable.im004_profile);
        // The expected colour is the centre pixel of the app's default profile drawable.
        assertNearly(avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2), servedPictureColour());
    }

    @Test
    public void registerNamesEachMissingFieldInOrderAndRefusesATakenEmail() {
        grantStorage();
        // Registers this address directly on the backend so that the final save is refused as
        // already taken.
        backend("sigin.php", "a=registerEmail&first_name=A&last_name=B&mobile=0800000000&email=taken%40example.com&birthday=2000-01-01&gender=male&password=x&os=android");
        C009_Register register = Robolectric.buildActivity(C009_Register.class).setup().get();
        View save = register.findViewById(R.id.otv009RegisterEmail);

        // Each empty or bad field is reported before the next is checked, in the order first name,
        // last name, birthday, mobile, e-mail, password; every click shows the message for the
        // first problem left.
        save.performClick();
        assertEquals(string(R.string.r009_firstname_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.oet009Fristname, "Somsak");
        save.performClick();
        assertEquals(string(R.string.r009_lasttname_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.oet009Lastname, "Deejai");
        save.performClick();
        assertEquals(string(R.string.r009_birthday_empty), ShadowToast.getTextOfLatestToast());
        chooseBirthday(register, 1988, 6, 1);
        // Nine digits are refused as a mobile; the ten-digit number below is accepted.
        type(register, R.id.oet009Mobile, "081234567");
        save.performClick();
        assertEquals(string(R.string.r009_mobile_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.oet009Mobile, "0812345678");
        type(register, R.id.oet009Email, "not-an-email");
        save.performClick();
        assertEquals(string(R.string.r009_invalid_email), ShadowToast.getTextOfLatestToast());
        type(register, R.id.oet009Email, "taken@example.com");
        save.performClick();
        assertEquals(string(R.string.r009_password_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.oet009Password, "other");
        save.performClick();

        // The refusal closes the screen, and the backend's own message is shown as the toast.
        waitFor("refusal", () -> register.isFinishing());
        assertEquals("This e-mail is already registered", ShadowToast.getTextOfLatestToast());
        // No login is stored, so a refused registration leaves the device signed out.
        assertNull(DataFromFile.C_GETtStatusLogin(app()));
    }

    @Test
    public void signInWithEmailChecksTheFieldsAndThePassword() {
        backend("sigin.php", "a=registerEmail&first_name=Niran&last_name=Chai&mobile=0800000001&email=niran%40example.com&birthday=1990-02-02&gender=male&password=right-one&os=android");
        C009_Loginfacebook login = Robolectric.buildActivity(C009_Loginfacebook.class).setup().get();
        View signIn = login.findViewById(R.id.otv009LoginEmail);

        // Refused as an e-mail before the password is looked at.
        type(login, R.id.oet009Username, "niran");
        signIn.performClick();
        assertEquals(string(R.string.r009_invalid_email), ShadowToast.getTextOfLatestToast());
        // The upper-case form of the registered address passes the format check; the later
        // successful sign-in relies on it matching the account regardless of case.
        type(login, R.id.oet009Username, "NIRAN@example.com");
        signIn.performClick();
        assertEquals(string(R.string.r009_password_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.oet009Password, "wrong");
        signIn.performClick();
        // A wrong password shows the failure toast and keeps the screen open for another try.
        waitFor("refusal", () -> string(R.string.r009_login_email_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.oet009Password, "right-one");
        signIn.performClick();
        waitFor("signed in", login::isFinishing);
        CM_LoginRespond stored = DataFromFile.C_GETtStatusLogin(app());
        // The stored token is one the backend still accepts, and the separate token getter returns
        // the same value.
        assertTrue(server.tokenLive(stored.getToken()));
        assertEquals(stored.getToken(), DataFromFile.C_GETxTokenLogin(app()));

        // A fresh home screen reads the displayed name from the stored login.
        C004_HomePage home = Robolectric.buildActivity(C004_HomePage.class).setup().get();
        assertEquals("Niran Chai", ((TextView) home.findViewById(R.id.otv004Username)).getText().toString());
    }

    @Test
    public void facebookSignInRegistersAnUnknownAccountWithItsPhone() {
        // The sign-in flow reads these two system properties for the account id and address; the
        // finally block clears them so later tests in this JVM don't see them.
        System.setProperty("facebook.standin.id", "fb-new-42");
        System.setProperty("facebook.standin.email", "fb42@example.com");
        try {
            C009_Loginfacebook login = Robolectric.buildActivity(C009_Loginfacebook.class).setup().get();
            login.findViewById(R.id.otv009Login).performClick();
            // An account the backend doesn't know leads to the phone step instead of finishing.
            waitFor("phone step", () -> login.findViewById(R.id.oll009LayoutPhone).getVisibility() == View.VISIBLE);

            // Nine digits are refused with the phone message before anything is sent.
            type(login, R.id.oet009phone, "081234567");
            login.findViewById(R.id.oiv009Next).performClick();
            assertEquals(string(R.string.r009_message_phone), ShadowToast.getTextOfLatestToast());
            type(login, R.id.oet009phone, "0812345678");
            // With nothing listening, the request fails; the failure toast shows and the progress
            // layout is hidden again so the user can retry.
            networkDown();
            login.findViewById(R.id.oiv009Next).performClick();
            waitFor("failure shown", () -> string(R.string.r009_login_failed).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, login.findViewById(R.id.oll009LayoutProgress).getVisibility());
            // Puts the app back on the backend so the same Next click can be repeated.
            server.pointAppHere();
            login.findViewById(R.id.oiv009Next).performClick();
            waitFor("registered", login::isFinishing);
            assertEquals("Somchai Jaidee", DataFromFile.C_GETtStatusLogin(app()).name);
            // The backend record holds the account id set above.
            assertEquals("fb-new-42", server.user("fb42@example.com").get("facebookID"));

            // Deleting the stored login and signing in again with the same id must finish without
            // the phone step, because the account now exists.
            DataFromFile.C_SETxDeleteStatusLogin(app());
            C009_Loginfacebook again = Robolectric.buildActivity(C009_Loginfacebook.class).setup().get();
            again.findViewById(R.id.otv009Login).performClick();
            waitFor("known account signed in", again::isFinishing);
            assertNotNull(DataFromFile.C_GETtStatusLogin(app()));
        } finally {
            System.clearProperty("facebook.standin.id");
            System.clearProperty("facebook.standin.email");
        }
    }

    @Test
    public void editProfileFillsTheFormAndSavesTheNewName() {
        grantStorage();
        // Registers directly and saves the reply as the device's login, skipping the sign-in
        // screens.
        CM_LoginRespond login = backend("sigin.php", "a=registerEmail&first_name=Pim&last_name=Ok&mobile=0800000002&email=pim%40example.com&birthday=1992-03-04&gender=female&password=pw&os=android");
        DataFromFile.C_SETxSaveStatusLogin(app(), login);
        C004_HomePage home = Robolectric.buildActivity(C004_HomePage.class).setup().get();
        home.findViewById(R.id.oiv004ImageProfile).performClick();
        C009_Register edit = follow(C009_Register.class).get();
        // The home screen marks the start with from=004, which the register screen takes as its
        // cue to act as an editor.
        assertEquals("004", edit.getIntent().getStringExtra("from"));

        EditText first = edit.findViewById(R.id.oet009Fristname);
        // The form is filled from the backend asynchronously, so the test waits for the first name
        // to appear.
        waitFor("profile", () -> "Pim".contentEquals(first.getText()));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.ord009Female)).isChecked());
        type(edit, R.id.oet009Fristname, "Pimchanok");
        edit.findViewById(R.id.otv009RegisterEmail).performClick();

        // Saving updates the stored name but keeps the same token, and the gender loaded into the
        // form is sent back unchanged.
        waitFor("saved", () -> "Pimchanok Ok".equals(DataFromFile.C_GETtStatusLogin(app()).name));
        assertEquals(login.getToken(), DataFromFile.C_GETxTokenLogin(app()));
        assertEquals("female", server.user("pim@example.com").get("gender"));
    }

    @Test
    public void editProfileWithADeadTokenSignsOutLocally() {
        grantStorage();
        // A login whose token the backend does not know.
        CM_LoginRespond dead = new CM_LoginRespond();
        dead.setToken("dead-token");
        DataFromFile.C_SETxSaveStatusLogin(app(), dead);
        C009_Register edit = Robolectric.buildActivity(C009_Register.class, new Intent(app(), C009_Register.class).putExtra("from", "004")).setup().get();
        // Opening the editor with that login closes the screen, clears the stored login and shows
        // the empty-data message.
        waitFor("closed", edit::isFinishing);
        assertNull(DataFromFile.C_GETtStatusLogin(app()));
        assertEquals(string(R.string.r009_data_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStorageShowsTheSnackbar() {
        C009_Loginfacebook login = Robolectric.buildActivity(C009_Loginfacebook.class).setup().get();
        login.findViewById(R.id.otv009RegisterEmail).performClick();
        // Delivers a denial through the activity's permission callback with request code 2, as the
        // system would after the prompt.
        login.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Gives the snackbar time to be added before it is looked up by id.
        idleFor(100);
        assertNotNull(login.findViewById(android.support.design.R.id.snackbar_text));
        assertFalse(login.isFinishing());
    }
}
