// Stand-in for the ads SDK's initialization status.
package Ab;

public class b_2 {
}
