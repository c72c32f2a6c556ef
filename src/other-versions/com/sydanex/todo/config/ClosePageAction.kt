package com.sydanex.todo.config
