effect give @s minecraft:glowing 5 0
summon minecraft:pig
