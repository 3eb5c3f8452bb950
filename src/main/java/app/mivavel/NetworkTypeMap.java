package app.mivavel;

import state.LoadStateMapper;

// Maps the index of a network state to the case that names its mobile generation
public final class NetworkTypeMap
{

    public static final int[] networkTypeMap = new int[LoadStateMapper.createStates(6).length];

    static 
    {
        networkTypeMap[4] = 1;
        networkTypeMap[3] = 2;
        networkTypeMap[2] = 3;
        networkTypeMap[1] = 4;
    }
}
