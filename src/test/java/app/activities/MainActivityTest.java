/*
 * Drives MainActivity under Robolectric through startup from the manifest, the toolbar as action
 * bar, back presses handled by Fad7 fragments, and the ad-consent flow. The consent flow runs
 * through the consent SDK stubs: their dialogs are answered by clicking AlertDialog buttons, and
 * the result is read back from the default shared preferences.
 */
package app.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Menu;

import app.App;
import app.R;

import com.facebook.drawee.backends.pipeline.Fresco;

import haibison.android.fad7.Fad7;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A Fad7 fragment whose answer to the back key is set for each step, and which counts how
     * often it was asked.
     */
    public static class Back extends Fad7 {
        boolean handles;
        int asked;

        @Override
        public boolean onBackPressed() {
            asked++;
            return handles;
        }
    }

    /**
     * Field initialisers run once per test instance, so every test starts with the flag false; the
     * earlier value is put back afterwards.
     */
    private final boolean consentInfoAvailable = BaseActivity.ADMOB_CONSENT_INFO_AVAILABLE.getAndSet(false);

    @After
    public void restoreConsentInfoAvailable() {
        BaseActivity.ADMOB_CONSENT_INFO_AVAILABLE.set(consentInfoAvailable);
    }

    /**
     * Reads the key that AppSettings.Ads writes, which is null until a choice has been stored.
     */
    private static String storedConsent() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("ads__admob_consent_status", null);
    }

    /**
     * Idling first runs posted callbacks so that the dialog is in place; idling after the click
     * runs whatever the choice posted.
     */
    private static void choose(int button) {
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startCreatesAppFromManifestAndOpensMainActivity() {
        final App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(AndroidGraphicFactory.INSTANCE);
        assertTrue(Fresco.hasBeenInitialized());

        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and the activity must not
        // finish itself during these.
        assertFalse(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());
    }

    @Test
    public void toolbarIsActionBarUnlessIntentSaysNo() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Without the extra, the toolbar still serves as action bar; an explicit false leaves
        // getActionBar null.
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());

        final Intent intent = new Intent(activity, MainActivity.class)
                .putExtra(MainActivity.EXTRA_USE_TOOLBAR_AS_ACTION_BAR, false);
        assertNull(Robolectric.buildActivity(MainActivity.class, intent).setup().get().getActionBar());
    }

    @Test
    public void fad7FragmentsNestedTooAllHandleBackPressBeforeActivity() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final Back first = new Back(), nested = new Back();
        final Fragment parent = new Fragment();
        // first sits directly in the activity and nested sits in parent's child manager, so a back
        // press has to reach child managers too.
        activity.getSupportFragmentManager().beginTransaction().add(first, "first").add(parent, "parent").commitNow();
        parent.getChildFragmentManager().beginTransaction().add(nested, "nested").commitNow();

        nested.handles = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        first.handles = true;
        nested.handles = false;
        activity.onBackPressed();
        // nested was asked on both presses, including the second, which first consumed.
        assertEquals(2, nested.asked);
        assertFalse(activity.isFinishing());

        first.handles = false;
        activity.onBackPressed();
        // With no fragment consuming the press, it reaches super and the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstCreationAsksConsentWithFormAndStoresChoice() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // setupActivity alone leaves the consent form showing, with the privacy policy address in
        // its message and both options offered.
        final AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(form).getMessage().toString().contains(activity.getString(R.string.about__privacy_policy_uri)));
        assertNotNull(form.getButton(AlertDialog.BUTTON_NEGATIVE));

        choose(AlertDialog.BUTTON_POSITIVE);
        // The choice ends up in the app's own settings, not only in the SDK stub's separate
        // preferences.
        assertEquals("PERSONALIZED", storedConsent());
    }

    @Test
    public void knownConsentIsStoredWithoutForm() {
        Robolectric.setupActivity(MainActivity.class);
        choose(AlertDialog.BUTTON_NEGATIVE);
        final AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Only the app's preferences are cleared; the status the form stored in the SDK's
        // preferences survives.
        PreferenceManager.getDefaultSharedPreferences(form.getContext()).edit().clear().commit();

        Robolectric.setupActivity(MainActivity.class);
        // The latest dialog is still the old one, so the second launch stored NON_PERSONALIZED
        // from consent info without showing a form.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("NON_PERSONALIZED", storedConsent());
    }

    @Test
    public void recreatedActivityAsksNothingAndHasNoConsentItem() {
        // Passing a Bundle makes onCreate see saved state, as on recreation, so no consent request
        // is made and the flag stays false.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        final Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(0, menu.size());
    }

    @Test
    public void consentMenuItemAsksAgainOnceConsentInfoArrived() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Answering the first form leaves consent info marked as available, so the menu now offers
        // the item.
        choose(AlertDialog.BUTTON_POSITIVE);

        final Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(activity.getString(R.string.main__ad_consent), menu.getItem(0).getTitle());
        assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
        // The reopened form's negative choice overwrites the PERSONALIZED status stored earlier.
        choose(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("NON_PERSONALIZED", storedConsent());
    }

}
