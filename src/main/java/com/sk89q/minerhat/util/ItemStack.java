/*
 * Holds a stack's id, count and damage, set once by the constructor and read back only through the
 * getters.
 */
package com.sk89q.minerhat.util;

/**
 * A stack of items.
 */
public class ItemStack {
    private int id;
    private int count;
    private int damage;

    public ItemStack(int id, int count, int damage) {
        this.id = id;
        this.count = count;
        this.damage = damage;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getDamage() {
        return damage;
    }
}
