/*
 * Dagger-style builder that keeps the parent component from construction and, on build, pairs it
 * with the module given to setModule.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class ComponentBuilder implements ComponentFactory {
    public AdModule module;

    public final ParentComponent component;

    public ComponentBuilder(ParentComponent parent, ConstructorToken token) {
        component = parent;
    }

    @Override
    public final ComponentFactory setModule(AdModule adModule) {
        module = adModule;
        return this;
    }

    @Override
    public final AdComponent build() {
        // build throws if setModule was never called or was given null.
        Preconditions.checkBuilderRequirement(module, AdModule.class);
        return new AdComponentImpl(component, module, null);
    }
}
