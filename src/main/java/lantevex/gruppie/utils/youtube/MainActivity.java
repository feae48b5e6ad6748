package lantevex.gruppie.utils.youtube;

import lantevex.gruppie.activities.BaseActivity;

/**
 * A screen that this part of the app only opens; its content belongs to another part.
 */
public class MainActivity extends BaseActivity {
}
