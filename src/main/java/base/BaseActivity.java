package base;

/** The phone screens' base (common.BaseActivity) under the second name some screens import. */
public class BaseActivity extends common.BaseActivity {
}
