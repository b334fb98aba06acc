// Stand-in for the ad component Dagger generates: holds its parent and module.
package unnamed;

public final class AdComponentImpl implements AdComponent {
    public final ParentComponent parent;
    public final AdModule module;

    public AdComponentImpl(ParentComponent parent, AdModule module, ConstructorToken unused) {
        this.parent = parent;
        this.module = module;
    }
}
