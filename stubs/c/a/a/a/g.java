package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): the result of a billing call. a is the response
 * code: 0 OK, 1 user canceled, 7 item already owned, 8 item not owned, -1 service disconnected,
 * -2 feature not supported, -3 service timeout, 5 developer error.
 */
public class g {

    public int a;

    public g() {
    }

    public g(int responseCode) {
        a = responseCode;
    }
}
