// Stand-in for InputContent, a type with no public form (named in the androidx/** fragments only): just the members they call.
package inputcontent;

public final class InputContent {
    /** A contentinfo.ContentInfoImpl. */
    public Object impl;
}
