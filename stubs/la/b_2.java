// Stand-in for Unity SCAR's signal-collection listener (ISignalCollectionListener), named by the obfuscated
// la.b_2 in the project's files; not served by any registry.
package la;

public interface b_2 {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
