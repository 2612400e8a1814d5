/*
 * A no-argument injection contract whose component side receives no fragment instance.
 */
package app.home.actions;

/**
 * The fragment component's injector of HomeFragment (HiltBaseFragment casts its component to it):
 * HomeFragment has no @Inject field, so inject() has nothing to set.
 */
public interface HomeFragmentInjector {
    void inject();
}
