// Stand-in for CommitContentListener, a type with no public form (named in the androidx/** fragments only): just the members they call.
package viewactions;

public interface CommitContentListener {
}
