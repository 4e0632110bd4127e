package com.evnetix.specialskills;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config; it holds no values yet.
 */
public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * StartTest expects this spec registered as the COMMON config.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();
}
