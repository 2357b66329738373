// Stand-in for the ads SDK's ad error.
package ub;

public class a_2 {
}
