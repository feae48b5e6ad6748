/*
 * Checks generated data-binding classes directly. One test drives the message and size variables
 * of the list-with-button layout and reads its empty text and button. The other binds a view
 * inflated from one layout through another layout's binding class and expects the tag check to
 * throw.
 */
package lantevex.gruppie;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantevex.gruppie.databinding.LayoutListBinding;
import lantevex.gruppie.databinding.LayoutListButtonBinding;
import lantevex.gruppie.databinding.LayoutListTeamsBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void buttonBindingPutsTheMessageInTheEmptyTextAndHidesItWhenThereAreItems() {
        LayoutListButtonBinding binding = LayoutListButtonBinding.inflate(LayoutInflater.from(ApiTest.app()));
        binding.setMessage(R.string.msg_no_post);
        // Size 0 is what shows the empty text; setting size 3 below hides it again.
        binding.setSize(0);
        // Bindings apply only after executePendingBindings, so each change is followed by one
        // before the view is read.
        binding.executePendingBindings();
        assertEquals("No posts yet", binding.txtEmpty.getText().toString());
        assertEquals(View.VISIBLE, binding.txtEmpty.getVisibility());
        binding.setSize(3);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.txtEmpty.getVisibility());
        assertEquals("Submit", binding.btnSubmit.getText().toString());
    }

    @Test
    public void bindingAViewOfAnotherLayoutThrows() {
        View list = LayoutListBinding.inflate(LayoutInflater.from(ApiTest.app())).getRoot();
        try {
            LayoutListTeamsBinding.bind(list);
            fail();
        } catch (RuntimeException e) {
            // The message ends with the tag found on the root view, which is null here.
            assertEquals("view tag isn't correct on view:null", e.getMessage());
        }
    }
}
