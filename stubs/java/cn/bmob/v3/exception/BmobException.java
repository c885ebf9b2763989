// Stand-in for the Bmob SDK (cn.bmob.v3): only the members this app calls.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
