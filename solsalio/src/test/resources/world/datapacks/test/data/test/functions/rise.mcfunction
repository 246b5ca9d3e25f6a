effect give @s minecraft:regeneration 5 1
