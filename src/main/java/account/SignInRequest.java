package account;

/**
 * The email and password that SignInFragment sends to AccountApi.signIn.
 */
public class SignInRequest {
    public String email;
    public String password;
}
