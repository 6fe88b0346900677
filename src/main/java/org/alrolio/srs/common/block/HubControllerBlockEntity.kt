/*
 * Holds a hub controller's lasting settings: its identity, owner, display name, public permission
 * flags and the positions of connected slave blocks. method_11007 and method_11014 write and read
 * these as NBT, storing the slaves as a list of X/Y/Z compounds. The same full NBT is sent to
 * clients in the initial chunk data and in update packets. hasPermission always lets the owner
 * through and otherwise answers from the matching public flag.
 */
package org.alrolio.srs.common.block

import java.util.UUID

import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_2586
import net.minecraft.class_2596
import net.minecraft.class_2602
import net.minecraft.class_2622
import net.minecraft.class_2680

class HubControllerBlockEntity(pos: class_2338, state: class_2680) : class_2586(
    SRSBlockEntities.HUB_CONTROLLER,
    pos,
    state
) {

    val controllerUUID: UUID = UUID.randomUUID()
    var ownerUUID: UUID? = null
    var ownerName: String = ""
    var controllerName: String = "Hub Controller"
    var allowPublicOpen: Boolean = true
    var allowPublicEdit: Boolean = false
    var allowPublicUse: Boolean = true
    var allowRedstone: Boolean = true

    /**
     * A set lists each slave position once; HubControllerBlock walks it to detach slaves when the
     * controller is removed.
     */
    val connectedSlaves: MutableSet<class_2338> = mutableSetOf()

    override fun method_11007(tag: class_2487) {
        super.method_11007(tag)

        tag.method_25927("ControllerUUID", controllerUUID)
        // OwnerUUID is written only when an owner exists, and method_11014 checks for it before
        // reading, so an unowned controller stays null.
        ownerUUID?.let { tag.method_25927("OwnerUUID", it) }
        tag.method_10582("OwnerName", ownerName)
        tag.method_10582("ControllerName", controllerName)
        tag.method_10556("AllowPublicOpen", allowPublicOpen)
        tag.method_10556("AllowPublicEdit", allowPublicEdit)
        tag.method_10556("AllowPublicUse", allowPublicUse)
        tag.method_10556("AllowRedstone", allowRedstone)
        
        // Add dimension information
        tag.method_10582("Dimension", getDimensionKey())

        val slavesList = class_2499()
        for (slavePos in connectedSlaves) {
            val posTag = class_2487()
            posTag.method_10569("X", slavePos.method_10263())
            posTag.method_10569("Y", slavePos.method_10264())
            posTag.method_10569("Z", slavePos.method_10260())
            slavesList.add(posTag)
        }
        tag.method_10566("ConnectedSlaves", slavesList)
    }

    override fun method_11014(tag: class_2487) {
        super.method_11014(tag)

        // controllerUUID is final, so it is not loaded

        if (tag.method_25928("OwnerUUID")) {
            ownerUUID = tag.method_25926("OwnerUUID")
        }
        // Missing keys read as an empty string or false, so a tag without AllowPublicOpen loads
        // closed to the public instead of using the field default of true.
        ownerName = tag.method_10558("OwnerName")
        controllerName = tag.method_10558("ControllerName")
        allowPublicOpen = tag.method_10577("AllowPublicOpen")
        allowPublicEdit = tag.method_10577("AllowPublicEdit")
        allowPublicUse = tag.method_10577("AllowPublicUse")
        allowRedstone = tag.method_10577("AllowRedstone")

        // Dimension information is available in the "Dimension" tag if needed

        connectedSlaves.clear()
        // Type 10 selects compound entries, and the set is cleared first, so loading replaces the
        // old slaves instead of merging; for example, {X:1,Y:64,Z:-3} becomes position (1, 64,
        // -3).
        val slavesList = tag.method_10554("ConnectedSlaves", 10)
        for (i in 0 until slavesList.size) {
            val posTag = slavesList.method_10602(i)
            val x = posTag.method_10550("X")
            val y = posTag.method_10550("Y")
            val z = posTag.method_10550("Z")
            connectedSlaves.add(class_2338(x, y, z))
        }
    }

    /**
     * Sends the full saved NBT with the chunk, so clients see names, permissions and slaves.
     */
    override fun method_16887(): class_2487 {
        return method_38244()
    }

    override fun method_38235(): class_2596<class_2602>? {
        return class_2622.method_38585(this)
    }

    fun hasPermission(playerUUID: UUID, permissionType: PermissionType): Boolean {
        // Owner always has permission
        if (playerUUID == ownerUUID) {
            return true
        }

        // The when covers every enum case; for example, a non-owner asking for EDIT gets
        // allowPublicEdit, which is false by default.
        return when (permissionType) {
            PermissionType.OPEN -> allowPublicOpen
            PermissionType.EDIT -> allowPublicEdit
            PermissionType.USE -> allowPublicUse
        }
    }

    enum class PermissionType {
        OPEN, EDIT, USE
    }
    
    fun getDimensionKey(): String {
        // Gives the world's registry id, falling back to the overworld id while no world is
        // attached.
        return field_11863?.method_27983()?.method_29177()?.toString() ?: "minecraft:overworld"
    }
}
