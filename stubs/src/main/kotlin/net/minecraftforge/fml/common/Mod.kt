// Stand-in for FML's @Mod: marks the mod's main class; value is the mod id.
package net.minecraftforge.fml.common

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Mod(val value: String)
