// Stand-in for the ads SDK's mediation adapter creator.
package Wb;

public class hf {
}
