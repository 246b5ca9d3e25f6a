tag @s remove stance
