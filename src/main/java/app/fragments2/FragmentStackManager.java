/*
 * Declares two Continuation-taking operations over lists of ids; popMatching is given a
 * FragmentManager explicitly, while popAll receives only the ids.
 */
package app.fragments2;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.coroutines.Continuation;

/*
 * Interface for fragment stack operations.
 */
public interface FragmentStackManager {
    Object popMatching(FragmentManager fragmentManager, List ids, Continuation continuation);
    Object popAll(List ids, Continuation continuation);
}
