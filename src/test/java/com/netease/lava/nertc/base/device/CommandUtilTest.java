package com.netease.lava.nertc.base.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandUtilTest {
    /** Output larger than a pipe holds comes back whole, and a flood of error output does not stall the command. */
    @Test(timeout = 20000)
    public void longOutputComesBackWhole() {
        CommandUtil util = CommandUtil.getSingleInstance();
        assertEquals(200000, util.exec("head -c 200000 /dev/zero | tr '\\0' a").length());
        assertEquals("done\n", util.exec("head -c 200000 /dev/zero >&2; echo done"));
    }
}
