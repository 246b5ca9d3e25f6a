effect give @s minecraft:speed 30 0
solsalio launch 0 1
