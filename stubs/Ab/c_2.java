// Stand-in for the ads SDK's initialization listener.
package Ab;

public interface c_2 {
    void a(b_2 status);
}
