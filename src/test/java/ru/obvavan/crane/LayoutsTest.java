/*
 * Checks two things. Each of the twelve binding classes inflates its layout without error. The
 * helpers on MainActivity and SettingsActivity produce strings that AES.decrypt turns back into
 * the input under the keys CraneServer uses. Both tests run under Robolectric, so layouts and
 * activities can be built without a device.
 */
package ru.obvavan.crane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.obvavan.crane.databinding.*;
import ru.obvavan.crane.server.CraneServer;
import ru.obvavan.crane.utils.AES;

/** Every layout binds with its binding class; native-lib speaks the server's protocol. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutBindsWithItsBinding() {
        // The inflater takes its context from a fully set-up IPWorkActivity, so each layout
        // inflates against that activity's theme rather than the bare application's.
        LayoutInflater inflater = LayoutInflater.from(
                Robolectric.buildActivity(IPWorkActivity.class).setup().get());
        ViewBinding[] bindings = {
                ActivityIpworkBinding.inflate(inflater), ActivityMainBinding.inflate(inflater),
                ActivityPassiveWorkBinding.inflate(inflater), ActivityPworkBinding.inflate(inflater),
                ActivityRworkBinding.inflate(inflater), ActivitySettingsBinding.inflate(inflater),
                ActivitySupportBinding.inflate(inflater), ActivityWorkBinding.inflate(inflater),
                LayoutCustomDialogBinding.inflate(inflater), PayListItemBinding.inflate(inflater),
                RewardDialogHelpBinding.inflate(inflater), WorkListItemBinding.inflate(inflater)};
        // A binding whose layout lacked a view it declares would already fail in inflate. The loop
        // then only confirms that each binding has a root.
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
        // The cast relies on the array order: index 5 is ActivitySettingsBinding. The two tabs are
        // the payout tab and the history tab used by SettingsActivityTest.
        assertEquals(2, ((ActivitySettingsBinding) bindings[5]).tabLayout.getTabCount());
    }

    @Test
    public void nativeLibRoundTripsThroughAes() {
        // The activities are created with new and never set up, so only their plain methods are
        // called here.
        MainActivity main = new MainActivity();
        // Both keys here are 16 characters long, the length of an AES-128 key in ASCII.
        String key = "0123456789abcdef";
        String sent = main.gU(key);
        // The test requires three things of the string that gU returns. It differs from the input.
        // It decrypts to the input under CraneServer.KEY and CraneServer.IV. gT turns it back into
        // the input.
        assertNotEquals(key, sent);
        assertEquals(key, AES.decrypt(CraneServer.KEY, CraneServer.IV, sent));
        assertEquals(key, main.gT(sent));
        assertTrue(main.pointer().length() > 0);

        // The second call passes its own key, and the result must decrypt under that key with the
        // server's IV to the phone number.
        String wallet = new SettingsActivity().gP("+79001234567", "isosisosisosisos");
        assertEquals("+79001234567", AES.decrypt("isosisosisosisos", CraneServer.IV, wallet));
    }
}
