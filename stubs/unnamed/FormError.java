// Stand-in for the consent service's form error (the consent service is not served here).
package unnamed;

public class FormError {
}
