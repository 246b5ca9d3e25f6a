tag @s add focused
effect give @s minecraft:invisibility 30 0
