/*
 * Holds two generic SimplePool instances of capacity 256 each and a fixed 32-slot SolverVariable
 * array, all allocated once in the constructor.
 */
package app.layout.measure;

import androidx.constraintlayout.core.SolverVariable;

public final class Pools {
    public SimplePool variablePool;
    public SimplePool rowPool;
    public SolverVariable[] mPoolVariables;

    public Pools() {
        // this pool is created but never kept
        new SimplePool<>(256);
        variablePool = new SimplePool<>(256);
        rowPool = new SimplePool<>(256);
        mPoolVariables = new SolverVariable[32];
    }
}
