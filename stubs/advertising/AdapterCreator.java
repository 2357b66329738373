// Stand-in for the ads SDK's mediation adapter creator of app open ads.
package advertising;

public class AdapterCreator {
}
