/*
 * Reuses LoginActivity unchanged as a separate activity class in the wall section.
 */
package uz.nirvanatv.app.section.wall;

import uz.nirvanatv.app.section.auth.LoginActivity;

public final class LoginWallAuthActivity extends LoginActivity {

}
