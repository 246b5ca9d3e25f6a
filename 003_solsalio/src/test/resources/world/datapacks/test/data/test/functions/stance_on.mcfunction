tag @s add stance
