/*
 * Lists the mod's effect kinds, each with a lower-case id and six fixed flags saying which actions
 * it blocks. HEX alone also changes the move speed multiplier.
 */
package com.meldadex.core.effect;

public enum DotaEffectType {
    /**
     * Flag order is attack, move, jump, items, mouse, abilities. Example: ROOT blocks move, jump
     * and items but not attack, mouse or abilities, while STUN blocks all six.
     */
    IMMUNITY("immunity", false, false, false, false, false, false),
    STUN("stun", true, true, true, true, true, true),
    SILENCE("silence", false, false, false, false, false, true),
    DISARM("disarm", true, false, false, false, false, false),
    ROOT("root", false, true, true, true, false, false),
    HEX("hex", true, false, true, true, true, true),
    BREAK("break", false, false, false, false, false, true),
    /**
     * These last four, like IMMUNITY, block nothing and carry only an id.
     */
    NULLIFIER("nullifier", false, false, false, false, false, false),
    HEALING_SALVE("healing_salve", false, false, false, false, false, false),
    CLARITY("clarity", false, false, false, false, false, false),
    IMMORTALITY("immortality", false, false, false, false, false, false);

    private final String id;
    private final boolean blocksAttack;
    private final boolean blocksMove;
    private final boolean blocksJump;
    private final boolean blocksItems;
    private final boolean blocksMouse;
    private final boolean blocksAbilities;

    DotaEffectType(String id, boolean blocksAttack, boolean blocksMove,
                   boolean blocksJump, boolean blocksItems, boolean blocksMouse, boolean blocksAbilities) {
        this.id = id;
        this.blocksAttack = blocksAttack;
        this.blocksMove = blocksMove;
        this.blocksJump = blocksJump;
        this.blocksItems = blocksItems;
        this.blocksMouse = blocksMouse;
        this.blocksAbilities = blocksAbilities;
    }

    public String getId() { return id; }
    public boolean blocksAttack() { return blocksAttack; }
    public boolean blocksMove() { return blocksMove; }
    public boolean blocksJump() { return blocksJump; }
    public boolean blocksItems() { return blocksItems; }
    public boolean blocksMouse() { return blocksMouse; }
    public boolean blocksAbilities() { return blocksAbilities; }

    /**
     * HEX yields 0.10, a tenth of normal speed. Every other type yields 1.0.
     */
    public float getMoveSpeedMultiplier() {
        if (this == HEX) return 0.10f;
        return 1.0f;
    }
}
