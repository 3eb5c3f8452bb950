/*
 * Orders request parameters by name using String.compareTo, so "Z" sorts before "a"; ApiRequest
 * uses the shared instance when signing.
 */
package app.api;

import network.RequestParam;

import java.util.Comparator;

public final class ParamNameComparator implements Comparator<RequestParam> {
    public static final ParamNameComparator instance = new ParamNameComparator();

    @Override
    public final int compare(RequestParam requestParam, RequestParam requestParam2) {
        return requestParam.name.compareTo(requestParam2.name);
    }
}
