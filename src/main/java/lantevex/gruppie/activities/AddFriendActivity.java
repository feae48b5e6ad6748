package lantevex.gruppie.activities;

/**
 * A screen that this part of the app only opens; its content belongs to another part.
 */
public class AddFriendActivity extends BaseActivity {
}
